/*
 * Declares an empty class with no members or behaviour of its own.
 */
package com.valdazo.longhuangf.model

class ManageListEntity
