package com.test.rommatch.service;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener. Being an enabled listener lets the app read the active media
 * sessions (MediaButtonCallAnswerer answers calls through them); it handles no notifications.
 */
public class NotificationService extends NotificationListenerService {
}
