/*
 * View contract that receives a typed keyword through onKeywordInput.
 */
package app.search;

public interface SearchInputView {
    void onKeywordInput(String keyword);
}
