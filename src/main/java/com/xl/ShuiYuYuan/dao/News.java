package com.xl.ShuiYuYuan.dao;

import java.io.Serializable;

import cn.leancloud.AVObject;

/**
 * One item of a news list, made from a back-end object; handed to NewsContentActivity.
 */
public class News implements Serializable {
    private final String title;
    private final String pic;
    private final String content;

    public News(AVObject object) {
        title = object.getString("title");
        pic = object.getString("pic");
        content = object.getString("content");
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }
}
