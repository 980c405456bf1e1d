package com.test.rommatch.service;

import android.service.notification.NotificationListenerService;

/**
 * Notification listener of the app. Once the user grants notification access, the app may read the
 * active media sessions (MediaSessionManager.getActiveSessions with this component), e.g. to answer a call.
 */
public class NotificationService extends NotificationListenerService {
}
