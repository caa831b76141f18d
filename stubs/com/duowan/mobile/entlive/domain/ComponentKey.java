/* Stand-in for the host app: the key a live-room container is known by in the template registry. */
package com.duowan.mobile.entlive.domain;

/**
 * A container of the live room (or a container type) under which the template registry lists
 * components and factories declare their specs.
 */
public interface ComponentKey {
}
