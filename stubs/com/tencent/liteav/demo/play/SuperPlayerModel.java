// Stand-in for Tencent SuperPlayer (com.tencent.liteav.demo.play.SuperPlayerModel), which no
// registry here serves: what to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String title;
    public String url;
}
