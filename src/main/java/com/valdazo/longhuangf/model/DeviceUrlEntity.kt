/*
 * No fields are declared, so an instance holds no values.
 */
package com.valdazo.longhuangf.model

class DeviceUrlEntity
