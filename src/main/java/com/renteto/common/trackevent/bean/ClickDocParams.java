package com.renteto.common.trackevent.bean;

import com.renteto.common.web.monitor.MonitorReportInfo;
import com.renteto.data.News;
import com.renteto.feature.newsdetail.bean.PageLoadParams;
import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView;

/**
 * What a click-doc report says about one article visit (NewsEventReporter.reportClickDoc): the
 * document and how it was opened, how long it was read and how far, how its page loaded, and the
 * web monitor and content figures of that load.
 */
public class ClickDocParams {
    public News doc;
    public ArticleParams articleParams;
    public WebContentParams contentParams;
    public MonitorReportInfo webMonitorParams;
    public PageLoadParams pageLoadParams;
    public String reason;
    public String url;
    public String desc;
    public String hybridTemplateVersion;
    public String pushReqContext;
    public BaseNewsDetailWebView.LoadState loadState;
    public long timeElapsed;
    public long durationFromCreate;
    public long jsLoadDuration;
    public long pageLoadDuration;
    public long quickLoadDuration;
    public long apiLoadDuration;
    public int errorCode;
    public int maxScrollHeight;
    public double readProgress;
    public boolean isPageLoadSuccessful;
    public boolean usingHybrid;
    public boolean isJumpToVideo;
}
