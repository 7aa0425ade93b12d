package app.web.js;

public interface WebJsCallback {
    /**
     * 改变标题
     * @param json
     */
    void onTitleChange(String json);


    /**
     * 关闭页面
     */
    void onClose();

    /**
     * 打开页面
     * @param json
     */
    void onOpenPage(String json);

    void onUserHomePage(String userName, String uid, String userId, String avatar);

    /**
     * 分享
     */
    void onShareMenu(String json);

    /**
     * 充值
     */
    void onRecharge(String productId);

    /**
     * 复制
     */
    void onToast(String msg);

    /**
     * 用户变更
     * @param json
     */
    void onUserInfoChange(String json);
}
