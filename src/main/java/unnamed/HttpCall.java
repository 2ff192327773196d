package unnamed;

/**
 * 表示要和 Web 服务器交互的请求。
 */
public interface HttpCall extends Cloneable {

    /**
     * 同步执行请求并返回响应。
     */
    HttpResponse execute();

    /**
     * 异步执行请求，完成后通知回调。
     */
    void enqueue(HttpCallback callback);

    /**
     * 取消请求。
     */
    void cancel();
}
