/*
 * Single-method hook that receives an interceptor chain and returns an HTTP response.
 */
package unnamed;

public interface RequestInterceptor
{
    HttpResponse intercept(final InterceptorChain chain);
}
