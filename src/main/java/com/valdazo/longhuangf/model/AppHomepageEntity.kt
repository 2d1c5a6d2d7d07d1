/*
 * An outer class and its nested OrderAreaEntity, both declaring no members.
 */
package com.valdazo.longhuangf.model

class AppHomepageEntity {
    class OrderAreaEntity
}
