// Plain stand-in for the Tencent LiteAV TXVodPlayConfig (no settings are used).
package com.tencent.rtmp;

public class TXVodPlayConfig {
}
