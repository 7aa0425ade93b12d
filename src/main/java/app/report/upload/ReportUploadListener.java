/*
 * Empty marker interface for the picker's listener. Code that uses it casts it to ReportAct.
 */
package app.report.upload;

public interface ReportUploadListener {
}
