/*
 * Gathers standalone helpers for a UI layer: routing errors to a per-data collector, measuring
 * text height, validating function-call arguments, deep-comparing Bundles, hiding the soft
 * keyboard, and finding the last element of a stepped range. Most of the file is two parallel
 * families over the same model types. The are*Equal functions compare two values field by field,
 * and the isConstant* functions test whether every field of one value passes x_2.j or x_2.k. Both
 * families dispatch on subtypes with is-checks and throw NoBranchMatchedException for any subtype
 * they do not list, so a new model subtype needs a branch in both families. Nested values are
 * delegated: backgrounds call the filter and center helpers, and selections call the stroke and
 * dimension helpers.
 */
package app.util

import ui.UiUpdateRunnable

import model.Accessibility
import model.ArrayValue
import model.Background
import model.BlurFilter
import model.BooleanValue
import model.Bounds
import model.CircleShape
import model.ColorValue
import model.DictValue
import model.Dimension
import model.Filter
import model.FixedBounds
import model.FixedCenter
import model.FixedRadius
import model.FixedSpan
import model.ImageBackground
import model.IntegerValue
import model.LinearGradientBackground
import model.MirrorFilter
import model.NinePatchBackground
import model.NumberValue
import model.RadialCenter
import model.RadialGradientBackground
import model.RelativeBounds
import model.RelativeCenter
import model.RelativeRadius
import model.RelativeSpan
import model.RoundedRectangleShape
import model.Selection
import model.ShapedSelection
import model.SolidBackground
import model.Span
import model.StringValue
import model.Stroke
import model.TypedValue
import model.UrlValue
import model.ValuePair
import model.WrapBounds

import lists.ListUtils
import lists.Lists

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.activity.x_2
import androidx.core.content.o_2

import functions.ActivityHolder
import functions.ArgumentCountMismatch
import functions.ArgumentMatchOk
import functions.ArgumentTypeMismatch
import functions.ArgumentTypes
import functions.FunctionArgument
import functions.FunctionDescriptor

import compat.EqualityHelper
import errors.ErrorEntry
import errors.ErrorReason
import exceptions.NoBranchMatchedException
import expressions.ConstantExpressionList
import expressions.ExpressionResolver

import java.lang.reflect.Array

/**
 * Fetches, via getOrCreate, the collector for the runnable's dataTag and data from its component's
 * errorCollectors, then passes the throwable to that collector.
 */
fun logError(uiUpdateRunnable: UiUpdateRunnable, throwable: Throwable) {
    uiUpdateRunnable.component.errorCollectors
        .getOrCreate(uiUpdateRunnable.dataTag, uiUpdateRunnable.data)
        .logError(throwable)
}

/**
 * Returns the pixel height of the first maxLines lines of the laid-out text. It returns the whole
 * layout height when maxLines is zero, negative, or larger than the line count.
 */
fun measureTextHeight(textView: TextView, maxLines: Int): Int {
    // TextView.getLayout is null until the view has been laid out, so the height is 0 before the
    // first layout pass.
    val layout = textView.layout ?: return 0
    return if (maxLines <= 0) layout.height else if (maxLines > layout.lineCount) layout.height else layout.getLineTop(maxLines) - layout.getLineTop(0)
}

/**
 * Returns normally only when the arguments match the descriptor. Otherwise it throws
 * ActivityHolder with a readable message, or NoBranchMatchedException for a match result it does
 * not recognize.
 */
fun checkArguments(functionDescriptor: FunctionDescriptor, arguments: ArrayList<*>) {
    val match = functionDescriptor.matchArguments(arguments)
    if (match is ArgumentMatchOk) {
        return
    }
    // The message reports match.expected; e.g. expected 2 with a variadic last argument gives "At
    // least 2 argument(s) expected."
    if (match is ArgumentCountMismatch) {
        // A variadic last argument means the count is only a lower bound
        val lastArgument = ListUtils.lastOrNull(functionDescriptor.arguments) as FunctionArgument?
        throw ActivityHolder((if (lastArgument != null && lastArgument.isVariadic) "At least" else "Exactly") + ' ' + match.expected + " argument(s) expected.")
    }
    if (match !is ArgumentTypeMismatch) {
        throw NoBranchMatchedException()
    }
    // A strict type mismatch is forgiven when the lenient match succeeds. This branch throws only
    // when both strict and lenient matching reject the arguments, and the message uses the strict
    // result's expected and actual.
    if (functionDescriptor.matchArgumentsLeniently(arguments) != ArgumentMatchOk) {
        throw ActivityHolder("Invalid argument type: expected " + match.expected + ", got " + match.actual + ".")
    }
}

/**
 * Deep-compares two Bundles by size, keys and values. It recurses into nested Bundles, compares
 * arrays element by element with EqualityHelper.areEqual, and compares all other values with ==.
 */
fun bundlesEqual(bundle: Bundle?, bundle2: Bundle?): Boolean {
    // Two null bundles are equal, but exactly one null bundle is not.
    if (bundle == null || bundle2 == null) {
        return bundle == null && bundle2 == null
    }
    val size = bundle.size()
    // Equal sizes plus every key of the first being found in the second means the key sets are
    // identical, so keys present only in the second need no separate pass.
    if (size != bundle2.size()) {
        return false
    }
    val it = bundle.keySet().iterator()
    while (it.hasNext()) {
        val next = it.next()
        if (!bundle2.containsKey(next)) {
            return false
        }
        val obj = bundle.get(next)
        val obj2 = bundle2.get(next)
        // A key mapped to null on one side and to a value on the other counts as different; null
        // on both sides counts as equal.
        if (obj != null && obj2 != null) {
            if (obj is Bundle) {
                if (obj2 !is Bundle || !bundlesEqual(obj, obj2)) {
                    return false
                }
            } else {
                // Arrays compare by reference under ==, so they are walked with
                // java.lang.reflect.Array, which reads both object and primitive arrays; e.g. two
                // distinct int arrays holding 1, 2 are equal here.
                if (obj.javaClass.isArray) {
                    val length = Array.getLength(obj)
                    if (!obj2.javaClass.isArray || length != Array.getLength(obj2)) {
                        return false
                    }
                    for (i in 0 until length) {
                        if (!EqualityHelper.areEqual(Array.get(obj, i), Array.get(obj2, i))) {
                            return false
                        }
                    }
                } else if (obj != obj2) {
                    return false
                }
            }
        } else if (obj != null || obj2 != null) {
            return false
        }
    }
    return true
}

/**
 * Only MISSING_VARIABLE, INVALID_VALUE and TYPE_MISMATCH count; every other reason returns false.
 */
fun isRuntimeError(error: ErrorEntry): Boolean {
    return error.reason == ErrorReason.MISSING_VARIABLE || error.reason == ErrorReason.INVALID_VALUE || error.reason == ErrorReason.TYPE_MISMATCH
}

fun hideKeyboard(view: View) {
    // The cast result may be null, in which case the safe call does nothing. Flag 0 passes no hide
    // options.
    val inputMethodManager = o_2.d(view.context) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Compares two backgrounds of the same subtype field by field. Differing subtypes return false,
 * null equals only null, and an unlisted subtype throws NoBranchMatchedException.
 */
fun areNodesEqual(node: Background?, other: Background?): Boolean {
    if (node == null) {
        return other == null
    }
    if (node is SolidBackground) {
        return other is SolidBackground && x_2.d(node.data.color, other.data.color)
    }
    if (node is ImageBackground) {
        // A null filter list is replaced by an empty one, so null and empty filter lists compare
        // equal.
        val definedFilters: List<*> = node.data.filters ?: Lists.EMPTY
        if (other !is ImageBackground) {
            return false
        }
        if (!x_2.d(node.data.alpha, other.data.alpha) || !x_2.d(node.data.horizontalAlignment, other.data.horizontalAlignment) || !x_2.d(node.data.verticalAlignment, other.data.verticalAlignment)) {
            return false
        }
        val definedFilters2: List<*> = other.data.filters ?: Lists.EMPTY
        var filtersEqual = false
        // Different filter counts leave filtersEqual false. Equal counts compare filters pairwise
        // by position with areFiltersEqual, stopping at the first difference, so filter order
        // matters.
        if (definedFilters.size == definedFilters2.size) {
            filtersEqual = true
            var index = 0
            for (filter in definedFilters) {
                if (index < 0) {
                    ListUtils.throwIndexOverflow()
                }
                if (!areFiltersEqual(filter as Filter?, definedFilters2[index] as Filter?)) {
                    filtersEqual = false
                    break
                }
                index++
            }
        }
        return filtersEqual && x_2.d(node.data.imageUrl, other.data.imageUrl) && x_2.d(node.data.preloadRequired, other.data.preloadRequired) && x_2.d(node.data.scale, other.data.scale)
    }
    if (node is LinearGradientBackground) {
        return other is LinearGradientBackground && x_2.d(node.data.angle, other.data.angle) && x_2.e(node.data.colors, other.data.colors)
    }
    if (node is RadialGradientBackground) {
        if (other is RadialGradientBackground && areOffsetsEqual(node.data.centerX, other.data.centerX) && areOffsetsEqual(node.data.centerY, other.data.centerY) && x_2.e(node.data.colors, other.data.colors)) {
            // Radii are compared by subtype: fixed radii need equal unit and value, relative radii
            // need only equal value, and a null radius matches only null.
            val radius = node.data.radius
            val radius2 = other.data.radius
            val radiiEqual = when (radius) {
                null -> radius2 == null
                is FixedRadius -> radius2 is FixedRadius && x_2.d(radius.data.unit, radius2.data.unit) && x_2.d(radius.data.value, radius2.data.value)
                is RelativeRadius -> radius2 is RelativeRadius && x_2.d(radius.data.value, radius2.data.value)
                else -> throw NoBranchMatchedException()
            }
            return radiiEqual
        }
        return false
    }
    if (node !is NinePatchBackground) {
        throw NoBranchMatchedException()
    }
    if (other is NinePatchBackground && x_2.d(node.data.imageUrl, other.data.imageUrl)) {
        val pairInsets = node.data.insets
        val pairInsets2 = other.data.insets
        // Insets that are null on both sides are equal. Otherwise each edge is read through a safe
        // call, so a null insets object yields null for all four edges on its side.
        if (pairInsets == null && pairInsets2 == null) {
            return true
        }
        if (x_2.d(pairInsets?.left, pairInsets2?.left)) {
            if (x_2.d(pairInsets?.top, pairInsets2?.top)) {
                if (x_2.d(pairInsets?.right, pairInsets2?.right)) {
                    if (x_2.d(pairInsets?.bottom, pairInsets2?.bottom)) {
                        return true
                    }
                }
            }
        }
    }
    return false
}

/**
 * Two null pairs are equal. Otherwise first and second are compared, each read through a safe call
 * so that a null side yields null.
 */
fun arePairsEqual(pair: ValuePair?, other: ValuePair?): Boolean {
    if (pair == null && other == null) {
        return true
    }
    return x_2.d(pair?.first, other?.first) && x_2.d(pair?.second, other?.second)
}

/**
 * Selections are equal only when both are ShapedSelection with matching color, shape and spacing;
 * null equals only null.
 */
fun areSelectionsEqual(selection: Selection?, other: Selection?): Boolean {
    if (selection == null) {
        return other == null
    }
    if (selection !is ShapedSelection) {
        throw NoBranchMatchedException()
    }
    if (other is ShapedSelection && x_2.d(selection.data.color, other.data.color)) {
        val selectionShape = selection.data.shape
        val selectionShape2 = other.data.shape
        // Shapes must share a subtype. Rounded rectangles compare background color, stroke, item
        // width, item height and corner radius, while circles compare background color, stroke and
        // radius.
        val shapesEqual = when (selectionShape) {
            null -> selectionShape2 == null
            is RoundedRectangleShape -> selectionShape2 is RoundedRectangleShape && x_2.d(selectionShape.data.backgroundColor, selectionShape2.data.backgroundColor) && areMarginsEqual(selectionShape.data.stroke, selectionShape2.data.stroke) && areInsetsEqual(selectionShape.data.itemWidth, selectionShape2.data.itemWidth) && areInsetsEqual(selectionShape.data.itemHeight, selectionShape2.data.itemHeight) && areInsetsEqual(selectionShape.data.cornerRadius, selectionShape2.data.cornerRadius)
            is CircleShape -> selectionShape2 is CircleShape && x_2.d(selectionShape.data.backgroundColor, selectionShape2.data.backgroundColor) && areMarginsEqual(selectionShape.data.stroke, selectionShape2.data.stroke) && areInsetsEqual(selectionShape.data.radius, selectionShape2.data.radius)
            else -> throw NoBranchMatchedException()
        }
        if (shapesEqual && areMarginsEqual(selection.data.spacing, other.data.spacing)) {
            return true
        }
    }
    return false
}

/**
 * Both null is equal. Otherwise all six fields must match: mode, type, muteAfterAction,
 * description, stateDescription and hint.
 */
fun areConfigsEqual(config: Accessibility?, other: Accessibility?): Boolean {
    if (config == null && other == null) {
        return true
    }
    return x_2.d(config?.mode, other?.mode) && x_2.d(config?.type, other?.type) && x_2.d(config?.muteAfterAction, other?.muteAfterAction) && x_2.d(config?.description, other?.description) && x_2.d(config?.stateDescription, other?.stateDescription) && x_2.d(config?.hint, other?.hint)
}

/**
 * MirrorFilter carries no compared fields, so any two MirrorFilters are equal, while BlurFilters
 * compare radius.
 */
fun areFiltersEqual(filter: Filter?, other: Filter?): Boolean {
    if (filter == null) {
        return other == null
    }
    if (filter is MirrorFilter) {
        return other is MirrorFilter
    }
    if (filter !is BlurFilter) {
        throw NoBranchMatchedException()
    }
    return other is BlurFilter && x_2.d(filter.data.radius, other.data.radius)
}

/**
 * Compares value and unit, and two nulls are equal.
 */
fun areInsetsEqual(dimension: Dimension?, other: Dimension?): Boolean {
    if (dimension == null && other == null) {
        return true
    }
    return x_2.d(dimension?.value, other?.value) && x_2.d(dimension?.unit, other?.unit)
}

/**
 * Fixed spans compare value and unit, relative spans compare value only, and mixing subtypes
 * returns false.
 */
fun areSpansEqual(span: Span?, other: Span?): Boolean {
    if (span == null) {
        return other == null
    }
    if (span is FixedSpan) {
        return other is FixedSpan && x_2.d(span.data.value, other.data.value) && x_2.d(span.data.unit, other.data.unit)
    }
    if (span !is RelativeSpan) {
        throw NoBranchMatchedException()
    }
    return other is RelativeSpan && x_2.d(span.data.value, other.data.value)
}

/**
 * Fixed centers compare unit and value, relative centers compare value only, and null matches only
 * null.
 */
fun areOffsetsEqual(center: RadialCenter?, other: RadialCenter?): Boolean {
    if (center == null) {
        return other == null
    }
    if (center is FixedCenter) {
        return other is FixedCenter && x_2.d(center.data.unit, other.data.unit) && x_2.d(center.data.value, other.data.value)
    }
    if (center !is RelativeCenter) {
        throw NoBranchMatchedException()
    }
    return other is RelativeCenter && x_2.d(center.data.value, other.data.value)
}

/**
 * WrapBounds compare constrained first, then minSize and maxSize by value and unit. Each size is
 * read through a safe call, so a missing size yields null on that side.
 */
fun areBoundsEqual(bounds: Bounds?, other: Bounds?): Boolean {
    if (bounds == null) {
        return other == null
    }
    if (bounds is FixedBounds) {
        return other is FixedBounds && x_2.d(bounds.data.value, other.data.value) && x_2.d(bounds.data.unit, other.data.unit)
    }
    if (bounds is RelativeBounds) {
        return other is RelativeBounds && x_2.d(bounds.data.weight, other.data.weight)
    }
    if (bounds !is WrapBounds) {
        throw NoBranchMatchedException()
    }
    if (other !is WrapBounds || !x_2.d(bounds.data.constrained, other.data.constrained)) {
        return false
    }
    val aspect = bounds.data.minSize
    val aspect2 = other.data.minSize
    if (x_2.d(aspect?.value, aspect2?.value) && x_2.d(aspect?.unit, aspect2?.unit)) {
        val aspect3 = bounds.data.maxSize
        val aspect4 = other.data.maxSize
        return x_2.d(aspect3?.value, aspect4?.value) && x_2.d(aspect3?.unit, aspect4?.unit)
    }
    return false
}

/**
 * Compares color, width and unit, and two nulls are equal.
 */
fun areMarginsEqual(stroke: Stroke?, other: Stroke?): Boolean {
    if (stroke == null && other == null) {
        return true
    }
    return x_2.d(stroke?.color, other?.color) && x_2.d(stroke?.width, other?.width) && x_2.d(stroke?.unit, other?.unit)
}

/**
 * Evaluates the expression held by each listed TypedValue subtype with the resolver and returns
 * the result. DictValue's value is returned as is, without evaluation, and an unlisted subtype
 * throws NoBranchMatchedException.
 */
fun resolveValue(divToObjConverter: TypedValue, expressionResolver: ExpressionResolver): Any? {
    if (divToObjConverter is StringValue) {
        return divToObjConverter.data.value.evaluate(expressionResolver)
    }
    if (divToObjConverter is UrlValue) {
        return divToObjConverter.data.value.evaluate(expressionResolver)
    }
    if (divToObjConverter is BooleanValue) {
        return divToObjConverter.data.value.evaluate(expressionResolver)
    }
    if (divToObjConverter is ColorValue) {
        return divToObjConverter.data.value.evaluate(expressionResolver)
    }
    if (divToObjConverter is IntegerValue) {
        return divToObjConverter.data.value.evaluate(expressionResolver)
    }
    if (divToObjConverter is NumberValue) {
        return divToObjConverter.data.value.evaluate(expressionResolver)
    }
    if (divToObjConverter is ArrayValue) {
        return divToObjConverter.data.value.evaluate(expressionResolver)
    }
    if (divToObjConverter is DictValue) {
        return divToObjConverter.data.value
    }
    throw NoBranchMatchedException()
}

/**
 * When findViewById finds nothing under view, throws IllegalStateException naming the id's
 * resource name.
 */
fun findRequiredView(view: View, id: Int): View {
    val viewFindViewById = view.findViewById<View>(id)
    if (viewFindViewById != null) {
        return viewFindViewById
    }
    throw IllegalStateException("View with id [" + view.resources.getResourceName(id) + "] doesn't exist")
}

/**
 * Builds the error for a call that matched no overload but does not throw it. An empty argument
 * list gets its own message; otherwise the argument types are listed via ArgumentTypes.describe.
 */
fun noMatchingOverloadError(name: String, arguments: ArrayList<*>): ActivityHolder {
    if (arguments.isEmpty()) {
        return ActivityHolder("Function requires non empty argument list.")
    }
    return ActivityHolder("Function has no matching overload for given argument types: " + ArgumentTypes.describe(arguments) + ".")
}

// Last value reached when stepping from start towards end with the given step.
fun alignEndToStep(start: Int, end: Int, step: Int): Int {
    // For a positive step with start < end, end is lowered by (end - start) mod step, using
    // non-negative remainders so that negative inputs also work. E.g. start 0, end 10, step 3
    // gives endMod 1, startMod 0, diff 1 and result 9, the last of 0, 3, 6, 9. When start >= end,
    // end is returned unchanged.
    var result = end
    if (step > 0) {
        if (start < end) {
            val endMod = end % step
            val endPositive = if (endMod < 0) endMod + step else endMod
            val startMod = start % step
            val diff = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
            result -= if (diff < 0) diff + step else diff
        }
    } else {
        // Inside the non-positive branch, step >= 0 can only mean zero, which is rejected.
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        // For a negative step with start > end, end is raised by the gap instead. E.g. start 10,
        // end 0, step -3 gives negatedStep 3, startPositive 1, endMod 0, diff 1 and result 1, the
        // last of 10, 7, 4, 1.
        if (start > end) {
            val negatedStep = -step
            val startMod = start % negatedStep
            val startPositive = if (startMod < 0) startMod + negatedStep else startMod
            val endMod = end % negatedStep
            val diff = (startPositive - (if (endMod < 0) endMod + negatedStep else endMod)) % negatedStep
            result += if (diff < 0) diff + negatedStep else diff
        }
    }
    return result
}

// Same as alignEndToStep for a step of 1.
fun alignEndToStepLong(start: Long, end: Long): Long {
    // Every remainder modulo 1 is 0, so diff is 0 and the result is always end.
    var result = end
    if (start < end) {
        val endMod = end % 1L
        val endPositive = if (endMod < 0L) endMod + 1L else endMod
        val startMod = start % 1L
        val diff = (endPositive - (if (startMod < 0L) startMod + 1L else startMod)) % 1L
        result -= if (diff < 0L) diff + 1L else diff
    }
    return result
}

/**
 * Reports whether every field of a background passes x_2.j, or for color lists, whether the list
 * is a ConstantExpressionList. Filters go to isConstantFilter and centers to isConstantOffset;
 * null counts as constant, and an unlisted subtype throws NoBranchMatchedException.
 */
fun isConstantNode(node: Background?): Boolean {
    if (node == null) {
        return true
    }
    if (node is SolidBackground) {
        return x_2.j(node.data.color)
    }
    if (node is ImageBackground) {
        if (!(x_2.j(node.data.alpha) && x_2.j(node.data.horizontalAlignment) && x_2.j(node.data.verticalAlignment))) {
            return false
        }
        val definedFilters = node.data.filters
        var filtersConstant = true
        // A null filter list counts as constant; otherwise the first non-constant filter ends the
        // loop.
        if (definedFilters != null) {
            for (filter in definedFilters) {
                if (!isConstantFilter(filter as Filter?)) {
                    filtersConstant = false
                    break
                }
            }
        }
        return filtersConstant && x_2.j(node.data.imageUrl) && x_2.j(node.data.preloadRequired) && x_2.j(node.data.scale)
    }
    if (node is LinearGradientBackground) {
        // Gradient colors count as constant only when the list is a ConstantExpressionList.
        return x_2.j(node.data.angle) && node.data.colors is ConstantExpressionList
    }
    if (node is RadialGradientBackground) {
        if (!(isConstantOffset(node.data.centerX) && isConstantOffset(node.data.centerY))) {
            return false
        }
        if (node.data.colors !is ConstantExpressionList) {
            return false
        }
        // A null radius is constant; fixed radii check unit and value, and relative radii check
        // value.
        val radius = node.data.radius
        return when (radius) {
            null -> true
            is FixedRadius -> x_2.j(radius.data.unit) && x_2.j(radius.data.value)
            is RelativeRadius -> x_2.j(radius.data.value)
            else -> throw NoBranchMatchedException()
        }
    }
    if (node !is NinePatchBackground) {
        throw NoBranchMatchedException()
    }
    if (!x_2.j(node.data.imageUrl)) {
        return false
    }
    val pairInsets = node.data.insets
    // Missing insets count as constant, while present insets need all four edges to pass.
    if (pairInsets != null) {
        return x_2.j(pairInsets.left) && x_2.j(pairInsets.top) && x_2.j(pairInsets.right) && x_2.j(pairInsets.bottom)
    }
    return true
}

/**
 * Follows the same structure as areSelectionsEqual: a selection is constant when its color, its
 * shape's fields and its spacing all pass, and null counts as constant.
 */
fun isConstantSelection(selection: Selection?): Boolean {
    if (selection == null) {
        return true
    }
    if (selection !is ShapedSelection) {
        throw NoBranchMatchedException()
    }
    if (!x_2.j(selection.data.color)) {
        return false
    }
    val selectionShape = selection.data.shape
    val shapeConstant = when (selectionShape) {
        null -> true
        is RoundedRectangleShape -> x_2.k(selectionShape.data.backgroundColor) && isConstantMargins(selectionShape.data.stroke) && isConstantInsets(selectionShape.data.itemWidth) && isConstantInsets(selectionShape.data.itemHeight) && isConstantInsets(selectionShape.data.cornerRadius)
        is CircleShape -> {
            // isConstantMargins already returns true for a null stroke, so this explicit null
            // check gives the same answer as the rounded-rectangle branch.
            val margins = selectionShape.data.stroke
            x_2.k(selectionShape.data.backgroundColor) && (margins == null || isConstantMargins(margins)) && isConstantInsets(selectionShape.data.radius)
        }
        else -> throw NoBranchMatchedException()
    }
    return shapeConstant && isConstantMargins(selection.data.spacing)
}

/**
 * Null counts as constant. Otherwise mode, type, muteAfterAction and description go through x_2.j,
 * while stateDescription and hint go through x_2.k.
 */
fun isConstantConfig(config: Accessibility?): Boolean {
    if (config == null) {
        return true
    }
    return x_2.j(config.mode) && x_2.j(config.type) && x_2.j(config.muteAfterAction) && x_2.j(config.description) && x_2.k(config.stateDescription) && x_2.k(config.hint)
}

/**
 * Null and MirrorFilter are constant outright because they hold no checked fields, while
 * BlurFilter depends on its radius.
 */
fun isConstantFilter(filter: Filter?): Boolean {
    if (filter == null || filter is MirrorFilter) {
        return true
    }
    if (filter is BlurFilter) {
        return x_2.j(filter.data.radius)
    }
    throw NoBranchMatchedException()
}

/**
 * Null is constant; otherwise both value and unit must pass.
 */
fun isConstantInsets(dimension: Dimension?): Boolean {
    if (dimension == null) {
        return true
    }
    return x_2.j(dimension.value) && x_2.j(dimension.unit)
}

/**
 * Null is constant; fixed spans check value and unit, and relative spans check value.
 */
fun isConstantSpan(span: Span?): Boolean {
    if (span == null) {
        return true
    }
    if (span is FixedSpan) {
        return x_2.k(span.data.value) && x_2.k(span.data.unit)
    }
    if (span is RelativeSpan) {
        return x_2.j(span.data.value)
    }
    throw NoBranchMatchedException()
}

/**
 * Null is constant; fixed centers check unit and value, and relative centers check value.
 */
fun isConstantOffset(center: RadialCenter?): Boolean {
    if (center == null) {
        return true
    }
    if (center is FixedCenter) {
        return x_2.j(center.data.unit) && x_2.j(center.data.value)
    }
    if (center is RelativeCenter) {
        return x_2.j(center.data.value)
    }
    throw NoBranchMatchedException()
}

/**
 * Null is constant. WrapBounds need constrained to pass, then minSize and maxSize value and unit;
 * sizes are read through safe calls, so a missing size passes null.
 */
fun isConstantBounds(bounds: Bounds?): Boolean {
    if (bounds == null) {
        return true
    }
    if (bounds is FixedBounds) {
        return x_2.j(bounds.data.value) && x_2.j(bounds.data.unit)
    }
    if (bounds is RelativeBounds) {
        return x_2.k(bounds.data.weight)
    }
    if (bounds !is WrapBounds) {
        throw NoBranchMatchedException()
    }
    if (!x_2.k(bounds.data.constrained)) {
        return false
    }
    val aspect = bounds.data.minSize
    if (x_2.k(aspect?.value) && x_2.k(aspect?.unit)) {
        val aspect2 = bounds.data.maxSize
        return x_2.k(aspect2?.value) && x_2.k(aspect2?.unit)
    }
    return false
}

/**
 * Null is constant; otherwise color, width and unit must all pass.
 */
fun isConstantMargins(stroke: Stroke?): Boolean {
    if (stroke == null) {
        return true
    }
    return x_2.j(stroke.color) && x_2.j(stroke.width) && x_2.j(stroke.unit)
}
