/*
 * Kinds of failure that FramebufferClient stores in its status field; None is the initial value.
 */
package fennevio.apps.screen.utils;

public enum AdbStatus
{
    None,
    AdbRestart,
    ConnectError,
    ReadError,
    WrongAnswerError,
    WriteError,
    CloseError,
    Other,
}
