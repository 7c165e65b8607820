// Stand-in for AndEngine: thrown when a Text is given more characters than its capacity.
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {
    public OutOfCharactersException(String message) {
        super(message);
    }
}
