package com.garnotia.kankan.business.event;

/**
 * EventBus event: the stored user's profile changed, screens showing it re-read it.
 */
public class UpdatePortraitInfoEvent {
}
