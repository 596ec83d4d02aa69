package com.solreno.testpaper.ui.padUi.bean;

public class PadPaperTagBean {
}
