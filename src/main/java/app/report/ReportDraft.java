/*
 * Empty type. The image picker creates one per instance, and the upload result callback accepts
 * one.
 */
package app.report;

public class ReportDraft {
}
