// Stand-in for SVGAPlayer's (com.opensource.svgaplayer) SVGAVideoEntity, with no frames.
package com.opensource.svgaplayer;

// A parsed animation; this stand-in parses no frames, so it carries nothing.
public class SVGAVideoEntity {
}
