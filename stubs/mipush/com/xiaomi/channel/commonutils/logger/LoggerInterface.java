/*
 * Stands in for com.xiaomi.channel.commonutils.logger.LoggerInterface of Xiaomi MiPush (not served
 * by the registry).
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String content);

    void log(String content, Throwable t);
}
