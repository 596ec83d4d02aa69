package com.solreno.testpaper.ui.video.bean;

public class UploadBody {
}
