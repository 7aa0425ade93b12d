/*
 * Pairs a checked flag, false by default, with a message string.
 */
package app.report.model;

public class ReportImageState {
    public boolean checked;
    public String message;

    public ReportImageState() {
        this.checked = false;
    }
}
