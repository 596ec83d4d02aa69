package com.solreno.testpaper.ui.login.bean;

public class PermissionEntity {
}
