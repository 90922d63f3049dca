/*
 * Stand-in: a Hayes-style modem on the far end of the serial stand-in (see README.md).
 * socat runs it with the pseudo-terminal on stdin/stdout. It echoes what it reads (E1),
 * and answers each AT command line: BUSY to a dial (ATD...), OK to the rest, in words (V1)
 * or digits (V0), or nothing (Q1); ATZ restores E1 V1 Q0. It raises DSR and CTS in the
 * $MODEM_LINES file that modemlines.so shares with the port's user, and prints each change
 * of DTR or RTS that it sees there on stderr ("DTR on", "DTR off").
 * Build: gcc -o modem modem.c
 */
#include <ctype.h>
#include <fcntl.h>
#include <poll.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/file.h>
#include <sys/ioctl.h>
#include <unistd.h>

static int echo = 1, verbose = 1, quiet = 0;

static void say(const char *word, int code) {
	char s[32];
	if (quiet)
		return;
	if (verbose)
		snprintf(s, sizeof s, "\r\n%s\r\n", word);
	else
		snprintf(s, sizeof s, "%d\r", code);
	write(1, s, strlen(s));
}

/* runs the commands of one line that starts with AT */
static void command(const char *c) {
	for (c += 2; *c; c++) {
		char k = toupper((unsigned char) *c);
		int n = isdigit((unsigned char) c[1]) ? c[1] - '0' : 0;
		if (k == 'D') {
			say("BUSY", 7);
			return;
		} else if (k == 'E')
			echo = n;
		else if (k == 'V')
			verbose = n;
		else if (k == 'Q')
			quiet = n;
		else if (k == 'Z')
			echo = verbose = 1, quiet = 0;
	}
	say("OK", 0);
}

static int readLines(const char *path) {
	int v = 0, fd = open(path, O_RDONLY);
	if (fd < 0)
		return 0;
	flock(fd, LOCK_SH);
	if (read(fd, &v, sizeof v) != sizeof v)
		v = 0;
	flock(fd, LOCK_UN);
	close(fd);
	return v;
}

int main(void) {
	const char *path = getenv("MODEM_LINES");
	char line[256];
	size_t len = 0;
	int seen = 0;
	if (path) {
		int fd = open(path, O_RDWR | O_CREAT | O_TRUNC, 0666);
		seen = TIOCM_DSR | TIOCM_CTS;
		write(fd, &seen, sizeof seen);
		close(fd);
	}
	for (;;) {
		struct pollfd p = { 0, POLLIN, 0 };
		int r = poll(&p, 1, 5), now;
		if (path && (now = readLines(path)) != seen) {
			if ((now ^ seen) & TIOCM_DTR)
				fprintf(stderr, "DTR %s\n", now & TIOCM_DTR ? "on" : "off");
			if ((now ^ seen) & TIOCM_RTS)
				fprintf(stderr, "RTS %s\n", now & TIOCM_RTS ? "on" : "off");
			seen = now;
		}
		if (r > 0) {
			char ch;
			if (read(0, &ch, 1) != 1)
				return 0;
			if (echo)
				write(1, &ch, 1);
			if (ch == '\r' || ch == '\n') {
				line[len] = 0;
				if (len >= 2 && toupper((unsigned char) line[0]) == 'A' && toupper((unsigned char) line[1]) == 'T')
					command(line);
				len = 0;
			} else if (len < sizeof line - 1) {
				line[len++] = ch;
			}
		}
	}
}
