/*
 * Generic response type with no fields; toString returns one fixed text for every instance.
 */
package app.net;

/**
 * A response.
 */
public class ApiResponse<T> {

    @Override
    public String toString() {
        return "Response{code=0, msg='null', data=null}";
    }
}
