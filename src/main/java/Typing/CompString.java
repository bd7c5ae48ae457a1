package Typing;

/**
 * One typed word of an exam and whether it differs from the article's word at its place.
 */
public class CompString {

    String string;
    boolean error;

    public CompString(String string, boolean error) {
        this.string = string;
        this.error = error;
    }

    public String getString() {
        return string;
    }

    public boolean isError() {
        return error;
    }
}
