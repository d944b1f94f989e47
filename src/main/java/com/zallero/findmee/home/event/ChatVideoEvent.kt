package com.zallero.findmee.home.event

import com.luck.picture.lib.entity.LocalMedia

// The videos MediaSelectorUtil picked, for a screen that listens on EventBus instead of a callback.
class ChatVideoEvent(val medias: ArrayList<LocalMedia>)
