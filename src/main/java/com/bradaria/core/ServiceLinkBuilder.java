package com.bradaria.core;

/**
 * Opens a service page (a web form) in the in-app browser with its title; the user's info is
 * appended to the address.
 */
public class ServiceLinkBuilder {

    private String url;
    private String title;

    public ServiceLinkBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ServiceLinkBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public void navigate() {
        if (url == null || url.isEmpty()) {
            return;
        }
        Navigator.go(Navigator.PATH_WEB)
                .withString("url", url)
                .withString("title", title)
                .withBoolean("dontAppend", false)
                .navigation();
    }

    public void start() {
        navigate();
    }
}
