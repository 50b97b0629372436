package chart;

/**
 * Thrown when a drawing set is required but none has been created yet.
 */
public class MissingDrawingSetException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers need not declare it; the message names the call that must come first.
	 */
	public MissingDrawingSetException() {
		super( "Have to create a new drawing set first. Call ChartData's createNewDrawingDataSet() method" );
	}
}
