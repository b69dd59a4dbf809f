// Small replacement for the location SDK's request; it keeps the level it is given.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }
}
