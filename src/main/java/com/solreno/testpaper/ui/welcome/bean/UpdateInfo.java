package com.solreno.testpaper.ui.welcome.bean;

public class UpdateInfo {
}
