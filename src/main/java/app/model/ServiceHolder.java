/*
 * Wraps one mutable PageState reference so it can be passed and changed.
 */
package app.model;

import app.navigation.PageState;

public class ServiceHolder {

    public PageState service;

    public ServiceHolder(PageState service) {
        this.service = service;
    }

    public PageState getService() {
        return service;
    }
}
