/*
 * Maps Proxy.Type ordinals to int case numbers: DIRECT maps to 1, HTTP to 2, and any other type
 * stays 0.
 */
package unnamed;

import java.net.Proxy;

public abstract class ProxyTypeSwitchMap {
    // 代理类型到 switch 分支编号的映射
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] map = new int[Proxy.Type.values().length];
        map[Proxy.Type.DIRECT.ordinal()] = 1;
        map[Proxy.Type.HTTP.ordinal()] = 2;
        $SwitchMap$java$net$Proxy$Type = map;
    }
}
