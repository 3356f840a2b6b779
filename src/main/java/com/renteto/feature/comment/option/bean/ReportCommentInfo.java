package com.renteto.feature.comment.option.bean;

import java.io.Serializable;

/**
 * One reason a reader may give when reporting a comment, as the server lists it in a document's
 * "report_info".
 */
public class ReportCommentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String text;
}
