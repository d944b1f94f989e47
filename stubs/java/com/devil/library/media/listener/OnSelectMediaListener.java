// Stand-in for DVMediaSelector (com.devil.library.media): receives the paths of the picked media.
package com.devil.library.media.listener;

import java.util.List;

public interface OnSelectMediaListener {
    void onSelectMedia(List<String> li_path);
}
