package com.solreno.testpaper.ui.mine.bean;

public class UserFeature {
}
