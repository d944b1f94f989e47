package com.zallero.findmee.chat.event

// Posted after a short video is uploaded, so the short-video lists reload.
class RefreshSvEvent
