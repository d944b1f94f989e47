// Stand-in for DVMediaSelector (com.devil.library.media): the kind of media to pick.
package com.devil.library.media.enumtype;

public enum DVMediaType {
    ALL, PHOTO, VIDEO
}
