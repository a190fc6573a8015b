// Stand-in for Curtain (com.qw.curtain.lib, a highlight guide library): the guide on screen.
package com.qw.curtain.lib;

public interface IGuide {

    /** Closes the guide. */
    void dismissGuide();
}
