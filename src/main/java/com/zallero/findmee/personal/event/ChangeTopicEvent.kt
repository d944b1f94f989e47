package com.zallero.findmee.personal.event

// Posted when the last new topic has been seen, so the topic entry drops its "new" mark.
class ChangeTopicEvent
