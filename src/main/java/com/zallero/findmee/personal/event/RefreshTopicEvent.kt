package com.zallero.findmee.personal.event

// Posted after a topic vote, so topic lists reload.
class RefreshTopicEvent
