/*
 * The one hook, init, that CatoEvents and CatoClientEvents forward to.
 */
package me.telnero.catoapi.event.platform;

public interface EventPlatform {
    void init();
}
