package cn.alnotia.chuangxinaca.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

/**
 * 微信登录/分享回调入口
 */
public class WXEntryActivity extends AbsWXCallbackActivity{}
