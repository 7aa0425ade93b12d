package com.pelsaria.lmfeed.model;

/**
 * The text of a reply (key content.text), read as the text of a comment.
 */
public class PelsaRiaReplyContentModel extends PelsaRiaCommentContentModel {
}
