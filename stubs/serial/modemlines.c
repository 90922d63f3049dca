/*
 * Stand-in: modem-control lines for a pseudo-terminal (serial stand-in, see README.md).
 * An LD_PRELOAD library. A pty has no DTR, RTS, CD, CTS or DSR, so the kernel refuses
 * TIOCMGET/TIOCMSET/TIOCMBIS/TIOCMBIC and TIOCSERGETLSR on it. When it does, and the fd is
 * a terminal, this library answers instead: the lines are kept as an int in the file named
 * by $MODEM_LINES (shared with the modem stand-in on the far end), or in memory when unset.
 * TIOCSERGETLSR always answers "transmitter empty".
 * Build: gcc -shared -fPIC -o modemlines.so modemlines.c -ldl
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <errno.h>
#include <fcntl.h>
#include <stdarg.h>
#include <stdlib.h>
#include <sys/file.h>
#include <sys/ioctl.h>
#include <linux/serial.h>
#include <unistd.h>

static int memLines = TIOCM_DTR | TIOCM_RTS | TIOCM_CTS | TIOCM_DSR;

/* applies req to the lines (*arg for the set forms), fills *arg for TIOCMGET */
static void lines(unsigned long req, int *arg) {
	const char *path = getenv("MODEM_LINES");
	int fd = path ? open(path, O_RDWR | O_CREAT, 0666) : -1;
	int v = memLines;
	if (fd >= 0) {
		flock(fd, LOCK_EX);
		if (pread(fd, &v, sizeof v, 0) != sizeof v)
			v = memLines;
	}
	if (req == TIOCMGET)
		*arg = v;
	else if (req == TIOCMSET)
		v = *arg;
	else if (req == TIOCMBIS)
		v |= *arg;
	else
		v &= ~*arg;
	memLines = v;
	if (fd >= 0) {
		if (req != TIOCMGET)
			pwrite(fd, &v, sizeof v, 0);
		flock(fd, LOCK_UN);
		close(fd);
	}
}

int ioctl(int fd, unsigned long req, ...) {
	static int (*real)(int, unsigned long, ...);
	va_list ap;
	void *arg;
	int r, e;
	va_start(ap, req);
	arg = va_arg(ap, void *);
	va_end(ap);
	if (!real)
		real = (int (*)(int, unsigned long, ...)) dlsym(RTLD_NEXT, "ioctl");
	r = real(fd, req, arg);
	e = errno;
	if (r == 0 || (e != EINVAL && e != ENOTTY && e != EIO) || !isatty(fd))
		return r;
	if (req == TIOCMGET || req == TIOCMSET || req == TIOCMBIS || req == TIOCMBIC) {
		lines(req, (int *) arg);
		return 0;
	}
	if (req == TIOCSERGETLSR) {
		*(int *) arg = TIOCSER_TEMT;
		return 0;
	}
	errno = e;
	return r;
}
