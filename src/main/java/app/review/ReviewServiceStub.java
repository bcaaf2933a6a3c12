/*
 * Abstract server-side base that combines BinderStub with ReviewService; NO_FLAGS is 0.
 */
package app.review;

public abstract class ReviewServiceStub extends BinderStub implements ReviewService {
    public static final int NO_FLAGS = 0;
}
