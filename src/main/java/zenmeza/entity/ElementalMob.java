/*
 * Exposes an elemental mob's fixed element and family to shared code.
 */
package zenmeza.entity;

import zenmeza.element.Element;

public interface ElementalMob {
    Element shardbound$getElement();

    ElementalMobFamily shardbound$getFamily();
}
