// Stand-in for Flipper's network plugin (com.facebook.flipper:flipper-network-plugin): its core
// needs native packages that no registry here serves. No desktop client connects here, so the
// plugin has nothing to report to.
package com.facebook.flipper.plugins.network

class NetworkFlipperPlugin
