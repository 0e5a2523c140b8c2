/* Entry point of the agent; the KS functions are built from the KS folder. */
#include <stdio.h>

int main(void)
{
	printf("agent started\n");
	return 0;
}
