/*
 * Views subclass that only keeps a reference back to the SnapshoterFull that created it.
 */
package fennevio.apps.screen.pro1;

import fennevio.apps.screen.utils.Views;

final class SnapshoterFullHelper extends Views {
  final SnapshoterFull snapshoter;

  SnapshoterFullHelper(SnapshoterFull snapshoter) {
    this.snapshoter = snapshoter;
  }
}
