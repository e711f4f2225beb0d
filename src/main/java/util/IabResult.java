package util;

/**
 * Outcome of an in-app billing operation: a response code (0 is success) and a message that
 * carries the code's description, e.g. "Unable to buy item (response: 7:Item Already Owned)".
 */
public final class IabResult {
    /**
     * Only 0 is success, so isSuccess reads this alone; the helper's own negative codes such as
     * -1001 are failures.
     */
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // A null or blank message keeps only the code's description; any other message gets the
        // description appended in parentheses.
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.getResponseDesc(response);
        } else {
            this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }

    public boolean isSuccess() {
        return this.response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + this.message;
    }
}
